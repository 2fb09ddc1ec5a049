/*
 * Registers functional routes alongside the annotated controller. GET /helloWebFlux matches only
 * when the Accept header is compatible with text/plain. POST /echo has no media restriction. Both
 * are delegated to the injected handler bean.
 */
package com.gitee.weldarel.starter2.router;

import com.gitee.weldarel.starter2.handler.WebFluxTestHandler;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.web.reactive.function.server.RequestPredicates;
import org.springframework.web.reactive.function.server.RouterFunction;
import org.springframework.web.reactive.function.server.RouterFunctions;
import org.springframework.web.reactive.function.server.ServerResponse;

@Configuration
public class WebFluxTestRouter {
    @Bean
    public RouterFunction<ServerResponse> routeWebFluxTest(WebFluxTestHandler webFluxTestHandler) {
        return RouterFunctions.route(RequestPredicates.GET("/helloWebFlux").and(RequestPredicates.accept(MediaType.TEXT_PLAIN)),webFluxTestHandler::helloWebFlux
        ).andRoute(RequestPredicates.POST("/echo"),webFluxTestHandler::echo);
    }
}
