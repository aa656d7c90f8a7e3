/*
 * Builds the RedisTemplate bean that RedisService uses, choosing how keys, plain values, hash
 * fields and hash values become bytes.
 */
package cn.daltaren.open.admin.common.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * Redis模板：键为字符串，值用Java序列化，取回的对象与存入的类型相同；哈希表的值为字符串
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        // Plain UTF-8 keys stay readable and can be matched by pattern from any Redis client.
        template.setKeySerializer(StringRedisSerializer.UTF_8);
        template.setHashKeySerializer(StringRedisSerializer.UTF_8);
        // With Java serialization, any value stored through set must implement Serializable, and a
        // changed class may fail to read entries written before the change.
        template.setValueSerializer(new JdkSerializationRedisSerializer());
        // hashes hold only text (captcha codes and private keys), kept readable
        template.setHashValueSerializer(StringRedisSerializer.UTF_8);
        return template;
    }
}
