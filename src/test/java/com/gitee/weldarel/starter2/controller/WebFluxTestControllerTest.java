/*
 * End-to-end tests of the /WebFluxTest create, read, list, update and delete endpoints against a
 * server on a random port. create posts a record and returns the saved copy with its assigned id.
 * get fetches a record by id and already asserts 200, so callers check only the body. The list
 * check filters by the id it created rather than assuming the store holds nothing else.
 */
package com.gitee.weldarel.starter2.controller;

import static org.assertj.core.api.Assertions.assertThat;

import com.gitee.weldarel.starter2.entity.WebFluxTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.reactive.server.WebTestClient;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class WebFluxTestControllerTest {
    @Autowired
    private WebTestClient client;

    /**
     * Returns the deserialized response body, which is null if the server answers 200 with no
     * body, so a caller's getId would then throw.
     */
    private WebFluxTest create(String name) {
        WebFluxTest webFluxTest = new WebFluxTest();
        webFluxTest.setName(name);
        return client.post().uri("/WebFluxTest").bodyValue(webFluxTest).exchange()
                .expectStatus().isOk().expectBody(WebFluxTest.class).returnResult().getResponseBody();
    }

    private WebTestClient.ResponseSpec get(Long id) {
        return client.get().uri("/WebFluxTest/{id}", id).exchange().expectStatus().isOk();
    }

    @Test
    void createGivesANewIdAndFetchAnswersTheRecord() {
        WebFluxTest first = create("a");
        WebFluxTest second = create("b");
        assertThat(first.getId()).isNotNull();
        // Ids must grow with creation order, not merely differ.
        assertThat(second.getId()).isGreaterThan(first.getId());
        get(second.getId()).expectBody().jsonPath("$.name").isEqualTo("b");
    }

    @Test
    void fetchOfAnUnknownIdAnswersEmpty() {
        get(-1L).expectBody().isEmpty();
    }

    @Test
    void listAnswersEveryStoredRecord() {
        Long id = create("listed").getId();
        client.get().uri("/WebFluxTest").exchange().expectStatus().isOk()
                .expectBody().jsonPath("$[?(@.id == %d)].name".formatted(id)).isEqualTo("listed");
    }

    @Test
    void updateChangesWhatALaterFetchAnswers() {
        WebFluxTest webFluxTest = create("old");
        webFluxTest.setName("new");
        client.put().uri("/WebFluxTest").bodyValue(webFluxTest).exchange().expectStatus().isOk()
                .expectBody().jsonPath("$.name").isEqualTo("new");
        get(webFluxTest.getId()).expectBody().jsonPath("$.name").isEqualTo("new");
    }

    @Test
    void updateOfAnIdNotYetHandedOutIsNotOverwrittenByALaterCreate() {
        WebFluxTest webFluxTest = new WebFluxTest();
        // Puts to the next id before any create can issue it. For example, create returns 5, the
        // put stores 6, and the next create must not also get 6 and overwrite the record.
        webFluxTest.setId(create("before").getId() + 1);
        webFluxTest.setName("updated");
        client.put().uri("/WebFluxTest").bodyValue(webFluxTest).exchange().expectStatus().isOk();
        assertThat(create("after").getId()).isNotEqualTo(webFluxTest.getId());
        get(webFluxTest.getId()).expectBody().jsonPath("$.name").isEqualTo("updated");
    }

    @Test
    void updateWithoutAnIdFails() {
        // A put with a null id is expected to end in a server error rather than a 4xx.
        client.put().uri("/WebFluxTest").bodyValue(new WebFluxTest()).exchange().expectStatus().is5xxServerError();
    }

    @Test
    void deleteAnswersTheIdAndRemovesTheRecord() {
        Long id = create("gone").getId();
        // Delete answers with the removed id as its body.
        client.delete().uri("/WebFluxTest/{id}", id).exchange().expectStatus().isOk()
                .expectBody(Long.class).isEqualTo(id);
        get(id).expectBody().isEmpty();
    }
}
