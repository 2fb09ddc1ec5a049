/*
 * Boots the Spring application; auto-configuration and scanning from this package register the
 * controller, repository and router beans.
 */
package com.gitee.weldarel.starter2;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * @EnableAutoConfiguration 开启自动装配
 */
@SpringBootApplication
public class Starter2Application {

	public static void main(String[] args) {
		SpringApplication.run(Starter2Application.class, args);
	}
}
