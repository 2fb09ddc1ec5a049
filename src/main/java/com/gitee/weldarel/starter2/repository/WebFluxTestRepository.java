/*
 * Keeps entities in a concurrent in-memory map keyed by ids from a shared counter. save assigns
 * the next id, overwriting any id in the body. update stores under the caller's id and advances
 * the counter. Nothing outlives the process.
 */
package com.gitee.weldarel.starter2.repository;

import com.gitee.weldarel.starter2.entity.WebFluxTest;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Repository;

@Repository
public class WebFluxTestRepository {
    /**
     * Static, so every instance shares it; the first save gets id 1.
     */
    private static final AtomicLong idGenerator = new AtomicLong(0);

    private ConcurrentMap<Long, WebFluxTest> repository = new ConcurrentHashMap<>();

    public WebFluxTest save(WebFluxTest webFluxTest) {
        Long id = idGenerator.incrementAndGet();
        webFluxTest.setId(id);
        repository.put(id, webFluxTest);
        return webFluxTest;
    }

    public Collection<WebFluxTest> findAll() {
        // Returns the map's live view, not a copy.
        return repository.values();
    }

    public WebFluxTest findById(Long id) {
        return repository.get(id);
    }

    public WebFluxTest update(WebFluxTest webFluxTest) {
        // A body without an id throws here; the counter moves past the id so a later save can't reuse it.
        idGenerator.accumulateAndGet(webFluxTest.getId(), Math::max);
        repository.put(webFluxTest.getId(), webFluxTest);
        return repository.get(webFluxTest.getId());
    }

    public Long delete(Long id) {
        // Removing an absent id leaves the map unchanged.
        repository.remove(id);
        return id;
    }
}
