/*
 * Builds the responses for two functional endpoints: a fixed plain-text greeting, and an echo that
 * sends the request body back as a String.
 */
package com.gitee.weldarel.starter2.handler;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.reactive.function.server.ServerRequest;
import org.springframework.web.reactive.function.server.ServerResponse;

import reactor.core.publisher.Mono;

@Component
public class WebFluxTestHandler {
    /**
     * The request is not read, and the router test expects exactly this text with a text/plain
     * content type.
     */
    public Mono<ServerResponse> helloWebFlux(ServerRequest request) {
        return ServerResponse.ok().contentType(MediaType.TEXT_PLAIN).bodyValue("Hello, WebFlux!");
    }

    public Mono<ServerResponse> echo(ServerRequest request) {
        // An empty request body completes empty, so the answer is an empty 200.
        return ServerResponse.ok().body(request.bodyToMono(String.class), String.class);
    }
}
