/*
 * Adds day-granularity date-range filters to a MyBatis-Plus LambdaQueryWrapper, reading optional
 * "beginTime" and "endTime" strings from a loose parameter map and comparing them with the
 * formatted day of a timestamp column.
 */
package cn.daltaren.open.admin.common.util;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;

import java.util.Map;

import org.springframework.util.CollectionUtils;


/**
 * @Description: QueryWrapper工具类
 */
public class QueryWrapperUtil {

    /**
     * Bounds create_time inclusively at both ends. A null or empty map, or a missing or empty
     * entry, adds no condition. A present non-String value fails the cast with ClassCastException.
     * Values are passed through {0} as bound parameters, so a row created on the begin day itself
     * still matches.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void createTimeCondition(LambdaQueryWrapper query, Map<String, Object> params) {
        if (!CollectionUtils.isEmpty(params)) {
            String time = (String) params.get("beginTime");
            if (StrUtil.isNotEmpty(time)) {
                query.apply("DATE_FORMAT(create_time,'%Y-%m-%d') >= {0}", time);
            }
            String endTime = (String) params.get("endTime");
            if (StrUtil.isNotEmpty(endTime)) {
                query.apply("DATE_FORMAT(create_time,'%Y-%m-%d') <= {0}", endTime);
            }
        }
    }

    /**
     * Same rules as createTimeCondition, but on login_time, and it reads the same two map keys.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loginTimeCondition(LambdaQueryWrapper query, Map<String, Object> params) {
        if (!CollectionUtils.isEmpty(params)) {
            String beginTime = (String) params.get("beginTime");
            if (StrUtil.isNotEmpty(beginTime)) {
                query.apply("DATE_FORMAT(login_time,'%Y-%m-%d') >= {0}", beginTime);
            }
            String endTime = (String) params.get("endTime");
            if (StrUtil.isNotEmpty(endTime)) {
                query.apply("DATE_FORMAT(login_time,'%Y-%m-%d') <= {0}", endTime);
            }
        }
    }
}
