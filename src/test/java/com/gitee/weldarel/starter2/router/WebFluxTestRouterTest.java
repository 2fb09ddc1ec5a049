/*
 * Checks the functional routes on a random-port server: the greeting, its plain-text content
 * negotiation, and the echo of a posted body.
 */
package com.gitee.weldarel.starter2.router;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.reactive.server.WebTestClient;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class WebFluxTestRouterTest {
    @Autowired
    private WebTestClient client;

    @Test
    void helloAnswersPlainText() {
        client.get().uri("/helloWebFlux").accept(MediaType.TEXT_PLAIN).exchange().expectStatus().isOk()
                .expectHeader().contentTypeCompatibleWith(MediaType.TEXT_PLAIN)
                .expectBody(String.class).isEqualTo("Hello, WebFlux!");
    }

    @Test
    void helloIsNotFoundWhenTextPlainIsNotAccepted() {
        // The greeting route matches only when text/plain is accepted, so a request for JSON finds
        // no route and gets 404 rather than 406.
        client.get().uri("/helloWebFlux").accept(MediaType.APPLICATION_JSON).exchange().expectStatus().isNotFound();
    }

    @Test
    void echoSendsTheBodyBack() {
        // bodyValue sends the String as the raw body, and the echo handler returns it unchanged.
        client.post().uri("/echo").bodyValue("ping").exchange().expectStatus().isOk()
                .expectBody(String.class).isEqualTo("ping");
    }
}
