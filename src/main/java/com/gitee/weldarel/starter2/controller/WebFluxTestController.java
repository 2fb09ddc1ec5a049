/*
 * Exposes annotated REST endpoints under /WebFluxTest that wrap calls on one shared in-memory
 * repository bean in Reactor types. Reads call the repository as soon as the handler method runs.
 * Writes defer the repository call until the framework subscribes to the returned Mono.
 */
package com.gitee.weldarel.starter2.controller;

import com.gitee.weldarel.starter2.entity.WebFluxTest;
import com.gitee.weldarel.starter2.repository.WebFluxTestRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@RestController
@RequestMapping("/WebFluxTest")
public class WebFluxTestController {
    @Autowired
    private WebFluxTestRepository webFluxTestRepository;

    @GetMapping("{id}")
    public Mono<WebFluxTest> findById(@PathVariable("id") Long id) {
        // A missing id makes the repository return null, which justOrEmpty turns into an empty
        // Mono rather than an error.
        return Mono.justOrEmpty(webFluxTestRepository.findById(id));
    }

    @GetMapping
    public Flux<WebFluxTest> findAll() {
        // The values view is iterated at subscription time, not when this method returns.
        return Flux.fromIterable(webFluxTestRepository.findAll());
    }

    @PostMapping
    public Mono<WebFluxTest> insert(@RequestBody WebFluxTest webFluxTest) {
        // Mono.create runs the save once per subscription, so subscribing twice would store two
        // copies with ids such as 3 and 4.
        return Mono.create(x -> x.success(webFluxTestRepository.save(webFluxTest)));
    }

    @PutMapping
    public Mono<WebFluxTest> update(@RequestBody WebFluxTest webFluxTest) {
        return Mono.create(x -> x.success(webFluxTestRepository.update(webFluxTest)));
    }

    @DeleteMapping("{id}")
    public Mono<Long> delete(@PathVariable("id") Long id) {
        // Answers with the requested id even when nothing was stored under it.
        return Mono.create(x -> x.success(webFluxTestRepository.delete(id)));
    }
}
