/*
 * Wraps the configured RedisTemplate for plain values and hash entries, with expiry given in
 * seconds.
 */
package cn.daltaren.open.admin.common.service;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * Redis操作：值按Java序列化保存，取回的对象类型与存入时相同
 */
@Service
public class RedisService {

    private final RedisTemplate<String, Object> redisTemplate;

    /**
     * 保存值，seconds秒后过期
     */
    public void set(String key, Object value, long seconds) {
        // Writes the value and its expiry together, replacing any earlier value and expiry.
        redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }

    public Object get(String key) {
        // Null when the key is missing or has expired.
        return redisTemplate.opsForValue().get(key);
    }

    /**
     * 向哈希表中放入一项，整个哈希表seconds秒后过期
     */
    public void hset(String key, String item, Object value, long seconds) {
        redisTemplate.opsForHash().put(key, item, value);
        // The expiry is set on the whole hash after each put, so every put restarts the clock for
        // all of its entries; with 300 seconds, the last put decides when they all vanish.
        redisTemplate.expire(key, seconds, TimeUnit.SECONDS);
    }

    public Object hget(String key, String item) {
        return redisTemplate.opsForHash().get(key, item);
    }

    public void hdel(String key, Object... items) {
        // Items that are not present are ignored.
        redisTemplate.opsForHash().delete(key, items);
    }

    public RedisService(final RedisTemplate<String, Object> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }
}
