package cn.daltaren.open.admin.common.config;

import cn.daltaren.open.admin.common.inject.AntiInjectInterceptor;
import cn.daltaren.open.admin.common.inject.AntiInjectRequestFilter;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class InterceptorConfig implements WebMvcConfigurer {
    /**
     * 自定义拦截规则
     */
    private final AntiInjectInterceptor antiInjectInterceptor;

    /**
     * 图片映射
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // Serves files from the profile directory, so /profile/avatar/a.png reads
        // <profile>/avatar/a.png; the trailing slash makes the location a directory.
        registry.addResourceHandler("/profile/**").addResourceLocations("file:" + AdminConfig.getProfile() + "/");
    }

    /**
     * 注册自定义拦截器
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // 拦截所有的请求
        registry.addInterceptor(antiInjectInterceptor).addPathPatterns("/**");
    }

    /**
     * String filter拦截器（拦截url）
     */
    @Bean
    public FilterRegistrationBean<AntiInjectRequestFilter> Filters() {
        // 注册url拦截器
        FilterRegistrationBean<AntiInjectRequestFilter> registrationBean = new FilterRegistrationBean<>();
        // 添加过滤器
        registrationBean.setFilter(new AntiInjectRequestFilter());
        // 设置过滤路径，/*所有路径
        registrationBean.addUrlPatterns("/*");
        // 过滤器名称
        registrationBean.setName("antiInjectRequestFilter");
        // 过滤器顺序
        registrationBean.setOrder(Integer.MIN_VALUE);
        // Integer.MIN_VALUE as the order puts this filter ahead of every other registered filter.
        return registrationBean;
    }

	/**
	 * Constructor injection supplies the Spring-managed interceptor bean, while the filter above
	 * is created with new instead of being taken from the context.
	 */
	public InterceptorConfig(final AntiInjectInterceptor antiInjectInterceptor) {
		this.antiInjectInterceptor = antiInjectInterceptor;
	}
}
