/*
 * REST endpoints under /system/api/project manage project records: detail, a paged list, an option
 * list, add, edit, key generation, bulk delete and Excel export. The list and export endpoints
 * share one filter builder, getQueryWrapper, so the same search fields narrow both the paged view
 * and the exported spreadsheet. Add and edit stamp the acting user, taken from the request token
 * through JwtService, and the current time before handing the entity to ApiProjectService. Add
 * also creates the project's apikey, and the option list blanks that key before returning rows.
 */
package cn.daltaren.open.admin.system.controller;

import cn.hutool.core.util.StrUtil;
import cn.daltaren.open.admin.common.annotation.OperateLog;
import cn.daltaren.open.admin.common.domain.BusinessType;
import cn.daltaren.open.admin.common.domain.Result;
import cn.daltaren.open.admin.common.service.JwtService;
import cn.daltaren.open.admin.common.util.QueryWrapperUtil;
import cn.daltaren.open.admin.system.domain.ApiProject;
import cn.daltaren.open.admin.system.service.ApiProjectService;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/system/api/project")
public class ApiProjectController {

    private static final Logger log = LoggerFactory.getLogger(ApiProjectController.class);

    private final ApiProjectService apiProjectService;

    private final JwtService jwtService;

    @OperateLog(title = "接口文档", businessType = BusinessType.DETAIL)
    @PreAuthorize("@auth.hasAuthority('system:project:query')")
    @GetMapping(value = "{id}")
    public Result detail(@PathVariable Integer id) {
        // Looks the project up by its path id and wraps whatever the service returns, with no
        // extra checks.
        ApiProject apiProject = apiProjectService.getById(id);
        return Result.success(apiProject);
    }

    @OperateLog(title = "接口文档", businessType = BusinessType.LIST)
    @PreAuthorize("@auth.hasAuthority('system:project:list')")
    @GetMapping("/list")
    public Result list(ApiProject apiProject, @RequestParam(name = "pageNum", defaultValue = "1") Integer pageNo,
                              @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize) {
        // Search fields bind from query parameters onto ApiProject, and pageNum is read into
        // pageNo; with no parameters the request asks for page 1 of 10 rows.
        log.info("分页查询apiProject,检索参数apiProject={},分页参数pageNo={},pageSize={}", apiProject, pageNo, pageSize);
        try {
            LambdaQueryWrapper<ApiProject> query = getQueryWrapper(apiProject);
            // MyBatis-Plus Page counts pages from 1, so pageNo=2 and pageSize=10 asks for rows 11
            // to 20 of the filtered result.
            IPage<ApiProject> pageList = apiProjectService.selectListPage(new Page<>(pageNo, pageSize), query);
            log.info("返回查询结果:{}", pageList);
            return Result.success(pageList);
        } catch (Exception e) {
            log.error("分页查询异常", e);
            // Any failure is logged and then answered as a fail Result.
            return Result.fail("分页查询异常");
        }
    }

    @GetMapping("/optionselect")
    public Result optionselect() {
        List<ApiProject> projects = apiProjectService.list();
        // Each returned entity has its apikey set to null so the option list does not carry keys;
        // only the in-memory objects change, nothing is saved.
        for (ApiProject project : projects) {
            project.setApikey(null);
        }
        return Result.success(projects);
    }

    @OperateLog(title = "接口文档", businessType = BusinessType.INSERT)
    @PreAuthorize("@auth.hasAuthority('system:project:add')")
    @PostMapping
    public Result add(@Validated @RequestBody ApiProject apiProject) {
        // When checkNameUnique reports true the request is refused and nothing is stamped or
        // saved.
        if (apiProjectService.checkNameUnique(apiProject)){
            return Result.fail("新增接口文档项目'" + apiProject.getProjectName() + "'失败，项目已存在");
        }
        // A random UUID string is 36 characters with four hyphens; stripping them leaves a
        // 32-character hex key.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        apiProject.setApikey(uuid);
        // The creator name comes from the current request's token, not from the request body.
        apiProject.setCreateBy(jwtService.getUserName());
        apiProject.setCreateTime(LocalDateTime.now());
        return Result.success(apiProjectService.save(apiProject));
    }


    @OperateLog(title = "接口文档", businessType = BusinessType.UPDATE)
    @PreAuthorize("@auth.hasAuthority('system:project:edit')")
    @PutMapping
    public Result edit(@Validated @RequestBody ApiProject apiProject) {
        if (apiProjectService.checkNameUnique(apiProject)){
            return Result.fail("修改接口文档项目'" + apiProject.getProjectName() + "'失败，项目已存在");
        }
        // Only update fields are stamped here; creation fields keep whatever the body carries.
        apiProject.setUpdateBy(jwtService.getUserName());
        apiProject.setUpdateTime(LocalDateTime.now());
        // updateById finds the row by the id held in the request body.
        return Result.success(apiProjectService.updateById(apiProject));
    }

    @OperateLog(title = "接口文档", businessType = BusinessType.REFRESH)
    @PreAuthorize("@auth.hasAuthority('system:project:edit')")
    @PostMapping("/refreshApikey")
    public Result refreshApikey(@Validated @RequestBody ApiProject apiProject) {
        // Builds a new 32-character key the same way add does and returns it in the Result.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        return Result.success(uuid);
    }

    @OperateLog(title = "接口文档", businessType = BusinessType.DELETE)
    @PreAuthorize("@auth.hasAuthority('system:project:remove')")
    @DeleteMapping(value = "/{ids}")
    public Result remove(@PathVariable Long[] ids) {
        // Spring splits a path such as /1,2,3 on commas into the array {1, 2, 3}.
        return Result.success(apiProjectService.deleteByIds(ids));
    }

    @OperateLog(title = "接口文档", businessType = BusinessType.EXPORT)
    @PreAuthorize("@auth.hasAuthority('system:project:export')")
    @PostMapping("/export")
    public void export(HttpServletResponse response, ApiProject apiProject) throws Exception {
        // Uses the same filters as list but without paging, so every matching row is exported.
        LambdaQueryWrapper<ApiProject> query = getQueryWrapper(apiProject);
        List<ApiProject> list = apiProjectService.list(query);
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        // The sheet name is percent-encoded as UTF-8 so that the filename* form of
        // Content-disposition can carry non-ASCII characters.
        String fileName = URLEncoder.encode("接口文档", "UTF-8");
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
        // Headers must already be set before the output stream is written; EasyExcel takes its
        // columns from the ApiProject class and writes the whole list to one sheet.
        EasyExcel.write(response.getOutputStream(), ApiProject.class).sheet("接口文档").doWrite(list);
    }

    /**
     * 构建查询条件
     *
     * @param apiProject 查询条件
     * @return LambdaQueryWrapper<ApiProject>
     */
    private LambdaQueryWrapper<ApiProject> getQueryWrapper(ApiProject apiProject) {
        // Blank fields add no condition, since isNotEmpty is false for both null and an empty
        // string, so an empty search matches all rows.
        LambdaQueryWrapper<ApiProject> query = new LambdaQueryWrapper<>();
        if (StrUtil.isNotEmpty(apiProject.getProjectName())) {
            // like wraps the value on both sides, so "doc" matches any name containing "doc";
            // status below must match exactly.
            query.like(ApiProject::getProjectName, apiProject.getProjectName());
        }

        if (StrUtil.isNotEmpty(apiProject.getStatus())) {
            query.eq(ApiProject::getStatus, apiProject.getStatus());
        }

        // Any creation-time range carried in the params map is applied by the shared helper.
        QueryWrapperUtil.createTimeCondition(query, apiProject.getParams());
        return query;
    }

    public ApiProjectController(final ApiProjectService apiProjectService, final JwtService jwtService) {
        this.apiProjectService = apiProjectService;
        this.jwtService = jwtService;
    }
}
