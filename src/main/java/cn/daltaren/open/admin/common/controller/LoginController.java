package cn.daltaren.open.admin.common.controller;

import cn.daltaren.open.admin.common.domain.Result;
import cn.daltaren.open.admin.common.service.SysLoginService;

import com.alibaba.fastjson2.JSONObject;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录
 */
@RestController
public class LoginController {

    private final SysLoginService sysLoginService;

    /**
     * Takes {username, password, code, uuid}, name and password RSA-encrypted with the public key
     * given under the uuid, and answers the JWT. CaptchaFilter has checked the code already.
     */
    @PostMapping("/login")
    public Result<String> login(@RequestBody JSONObject loginBody) {
        // A missing field is passed on as null. The answer's data is the token string itself, not
        // an object holding it.
        String token = sysLoginService.login(loginBody.getString("username"), loginBody.getString("password"),
                loginBody.getString("code"), loginBody.getString("uuid"));
        return Result.success(token);
    }

    public LoginController(final SysLoginService sysLoginService) {
        this.sysLoginService = sysLoginService;
    }
}
