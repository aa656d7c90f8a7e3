/*
 * Boots the Spring application; the package of this class is the root that component scanning
 * searches, so beans must sit beneath it.
 */
package cn.daltaren.open.admin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动程序
 */
@SpringBootApplication
public class OpenAdminApplication {

    public static void main(String[] args) {
        SpringApplication.run(OpenAdminApplication.class, args);
    }
}
