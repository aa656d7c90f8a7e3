/*
 * Serves server monitoring data: a GET on /monitor/server builds a Server, calls inspect() on it
 * and wraps it in a success Result.
 */
package cn.daltaren.open.admin.monitor.controller;

import cn.daltaren.open.admin.common.domain.Result;
import cn.daltaren.open.admin.monitor.domain.Server;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 服务器监控
 */
@RestController
@RequestMapping("/monitor/server")
public class ServerController {
    /**
     * Checked before the method runs; callers without the authority never reach inspect().
     */
    @PreAuthorize("@auth.hasAuthority('monitor:server:list')")
    @GetMapping
    public Result getInfo() throws Exception {
        Server server = new Server();
        // Any exception from inspect() propagates out of the handler, because the method declares
        // throws Exception.
        server.inspect();
        return Result.succ(server);
    }
}
