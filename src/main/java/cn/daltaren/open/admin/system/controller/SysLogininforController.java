/*
 * REST endpoints for the login log: paged search, Excel export, delete by ids and clear-all. List
 * and export share one wrapper builder, so they filter and sort alike, but only list pages the
 * rows. Each call is forwarded to SysLogininforService, which passes it to MyBatis-Plus or the
 * mapper.
 */
package cn.daltaren.open.admin.system.controller;

import cn.hutool.core.util.StrUtil;
import cn.daltaren.open.admin.common.annotation.OperateLog;
import cn.daltaren.open.admin.common.domain.BusinessType;
import cn.daltaren.open.admin.common.domain.Result;
import cn.daltaren.open.admin.common.util.QueryWrapperUtil;
import cn.daltaren.open.admin.system.domain.SysLogininfor;
import cn.daltaren.open.admin.system.service.SysLogininforService;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 系统访问日志情况信息
 */
@RestController
@RequestMapping("/system/logininfor")
@RequiredArgsConstructor
@Slf4j
public class SysLogininforController{

    /**
     * Final, so Lombok's RequiredArgsConstructor injects it through the constructor.
     */
    private final SysLogininforService sysLogininforService;

    /**
     * 删除系统访问日志
     */
    @OperateLog(title = "登录日志", businessType = BusinessType.DELETE)
    @PreAuthorize("@auth.hasAuthority('system:logininfor:remove')")
    @DeleteMapping("{ids}")
    public Result delete(@PathVariable Long[] ids) {
        // Spring turns a path such as /1,2,3 into a Long[], which is copied into a list sized to
        // fit for removeByIds.
        ArrayList<Long> idList = new ArrayList<>(ids.length);
        Collections.addAll(idList, ids);
        sysLogininforService.removeByIds(idList);
        // Reports how many ids were sent, not rows deleted: "3,3,9" gives 3 even if 9 does not
        // exist.
        return Result.succ(ids.length);
    }

    /**
     * 查询系统访问日志列表
     */
    @OperateLog(title = "登录日志", businessType = BusinessType.LIST)
    @PreAuthorize("@auth.hasAuthority('system:logininfor:list')")
    @GetMapping("/list")
    public Result list(SysLogininfor sysLogininfor,
                       @RequestParam(name = "pageNum" ,defaultValue = "1") Integer pageNo,
                       @RequestParam(name = "pageSize",defaultValue = "10") Integer pageSize
    ){
        log.info("分页查询sysLogininfor,检索参数sysLogininfor={},分页参数pageNo={},pageSize={}",sysLogininfor,pageNo,pageSize);
        // Any failure is logged and answered as a fail Result.
        try {
            // Built before the page so the same filters apply to the count and the records.
            LambdaQueryWrapper<SysLogininfor> query = getQueryWrapper(sysLogininfor);

            // Page takes the current page and size; with the defaults the first 10 rows come back.
            IPage<SysLogininfor> pageList = sysLogininforService.selectListPage(new Page<SysLogininfor>(pageNo,pageSize),query);
            log.info("返回查询结果:{}",pageList);
            return Result.succ(pageList);
        }catch (Exception e){
            log.error("分页查询异常",e);
            return Result.fail("分页查询异常");
        }
    }

    /**
     * Uses the same filters and order as list but loads every matching row at once, with no
     * paging.
     */
    @OperateLog(title = "登录日志", businessType = BusinessType.EXPORT)
    @PreAuthorize("@auth.hasAuthority('monitor:logininfor:export')")
    @PostMapping("/export")
    public void export(HttpServletResponse response, SysLogininfor logininfor) throws Exception {
        LambdaQueryWrapper<SysLogininfor> query = getQueryWrapper(logininfor);
        List<SysLogininfor> list = sysLogininforService.list(query);

        // Content type and headers must be set before anything is written to the output stream.
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        String fileName = URLEncoder.encode("登录日志", "UTF-8");
        // The filename* form with a utf-8 prefix carries the percent-encoded name so non-ASCII
        // names survive in the header.
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");

        // Column layout comes from SysLogininfor's own class; the whole list is written into one
        // sheet.
        EasyExcel.write(response.getOutputStream(), SysLogininfor.class).sheet("登录日志").doWrite(list);
    }

    /**
     * 清空系统登录日志
     */
    @PreAuthorize("@auth.hasAuthority('monitor:logininfor:remove')")
    @OperateLog(title = "登录日志", businessType = BusinessType.CLEAN)
    @DeleteMapping("/clean")
    public Result clean() {
        // Removes every row, whatever filter the caller is using.
        sysLogininforService.cleanLogininfor();
        return Result.success();
    }

    /**
     * Empty or null fields are skipped, so a blank form matches all rows.
     */
    private LambdaQueryWrapper<SysLogininfor> getQueryWrapper(SysLogininfor sysLogininfor) {
        LambdaQueryWrapper<SysLogininfor> query = new LambdaQueryWrapper<>();

        if (StrUtil.isNotEmpty(sysLogininfor.getIpaddr())) {
            // like does a substring match, so "192.168" finds every address that contains it.
            query.like(SysLogininfor::getIpaddr, sysLogininfor.getIpaddr());
        }
        if (StrUtil.isNotEmpty(sysLogininfor.getStatus())) {
            // Status and user name need an exact match, unlike ipaddr.
            query.eq(SysLogininfor::getStatus, sysLogininfor.getStatus());
        }
        if(StrUtil.isNotEmpty(sysLogininfor.getUserName())){
            query.eq(SysLogininfor::getUserName, sysLogininfor.getUserName());
        }

        // Hands any time-range conditions held in params to QueryWrapperUtil, which adds them to
        // the same wrapper.
        QueryWrapperUtil.loginTimeCondition(query, sysLogininfor.getParams());

        // Highest infoId first, so the newest-numbered entries lead each page and the export.
        query.orderByDesc(SysLogininfor::getInfoId);

        return query;
    }
}
