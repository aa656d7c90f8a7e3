/*
 * REST endpoints for the API-interface documents of a project: a module tree with one interface, a
 * single detail, paged listing, add, edit, delete, Excel export, and a sync that inserts
 * interfaces for the project matched by an apikey. The entity keeps request parameters, request
 * body and response data as JSON strings, while clients work with the parsed arrays and object. On
 * the way in, getApiInterface moves responseDataJson into the stored string and updateRequest
 * serialises the two arrays. On the way out, getInterface and updateArray parse the strings back,
 * each with different defaults for empty data.
 */
package cn.daltaren.open.admin.system.controller;

import cn.hutool.core.util.StrUtil;
import cn.daltaren.open.admin.common.annotation.OperateLog;
import cn.daltaren.open.admin.common.domain.BaseEntity;
import cn.daltaren.open.admin.common.domain.BusinessType;
import cn.daltaren.open.admin.common.domain.Result;
import cn.daltaren.open.admin.common.service.JwtService;
import cn.daltaren.open.admin.common.util.QueryWrapperUtil;
import cn.daltaren.open.admin.common.util.RequestUtil;
import cn.daltaren.open.admin.common.util.StringUtils;
import cn.daltaren.open.admin.system.domain.ApiInterface;
import cn.daltaren.open.admin.system.service.ApiInterfaceService;
import cn.daltaren.open.admin.system.service.ApiModuleService;
import cn.daltaren.open.admin.system.service.ApiProjectService;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.plugins.pagination.PageDTO;

import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * 接口Controller
 */
@RestController
@RequestMapping("/system/api/interface")
public class ApiInterfaceController {
    private static final Logger log = LoggerFactory.getLogger(ApiInterfaceController.class);

    /**
     * The four collaborators are set once by the constructor at the end of the class.
     */
    private final ApiInterfaceService apiInterfaceService;

    private final ApiProjectService apiProjectService;

    private final ApiModuleService apiModuleService;

    private final JwtService jwtService;

    /**
     * Always answers "modules" with the project's module tree, and adds "interface" only when an
     * id is in the path, so "/{projectId}/" returns the tree alone. An unknown id fails the whole
     * call, even though the tree was already loaded.
     */
    @OperateLog(title = "接口文档", businessType = BusinessType.DETAIL)
    @PreAuthorize("@auth.hasAuthority('system:interface:query')")
    @GetMapping({"/{projectId}/", "/{projectId}/{id}"})
    public Result getInterface(@PathVariable Long projectId, @PathVariable(value = "id", required = false) Long id) {
        // Sized for the two keys this map can hold.
        Map<String, Object> dataMap = new HashMap<>(2);
        // 获取模块树
        dataMap.put("modules", apiModuleService.selectModuleTreeList(projectId));
        // 获取接口详情
        if (StringUtils.isNotNull(id)) {
            ApiInterface apiInterface = apiInterfaceService.getById(id);
            if (apiInterface == null) {
                return Result.fail("接口不存在");
            }

            // A null stored string becomes the placeholder [{}]. Text that cannot be parsed is
            // only logged, so the array stays unset.
            String requestParameter = apiInterface.getRequestParameter();
            if (requestParameter == null) {
                apiInterface.setRequestParamArray(getJSONArray());
            } else {
                try {
                    JSONArray array = JSONArray.parseArray(requestParameter);
                    apiInterface.setRequestParamArray(array);
                } catch (Exception e) {
                    log.warn(e.getMessage(), e);
                }
            }

            String requestBody = apiInterface.getRequestBody();
            if (requestBody == null) {
                apiInterface.setRequestBodyArray(getJSONArray());
            } else {
                try {
                    JSONArray array = JSONArray.parseArray(requestBody);
                    apiInterface.setRequestBodyArray(array);
                } catch (Exception e) {
                    log.warn(e.getMessage(), e);
                }
            }

            // Unlike the two arrays, the response falls back to an empty object both when it is
            // null and when parsing fails.
            String responseData = apiInterface.getResponseData();
            if (responseData == null) {
                apiInterface.setResponseDataJson(new JSONObject());
            } else {
                try {
                    JSONObject object = JSONObject.parseObject(responseData);
                    apiInterface.setResponseDataJson(object);
                } catch (Exception e) {
                    apiInterface.setResponseDataJson(new JSONObject());
                    log.warn(e.getMessage(), e);
                }
            }
            dataMap.put("interface", apiInterface);
        }

        return Result.success(dataMap);
    }

    /**
     * Builds [{}], a list holding one empty object. updateArray treats exactly this shape as "no
     * rows".
     */
    private JSONArray getJSONArray() {
        JSONArray array = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        array.add(jsonObject);
        return array;
    }

    /**
     * Here id is a plain query parameter. The record is loaded through getDetailById, and
     * updateArray leaves empty or placeholder data as null rather than filling in defaults.
     */
    @OperateLog(title = "接口文档", businessType = BusinessType.DETAIL)
    @PreAuthorize("@auth.hasAuthority('system:interface:query')")
    @GetMapping("/detail")
    public Result<ApiInterface> detail(Long id) {
        ApiInterface apiInterface = apiInterfaceService.getDetailById(id);
        if (apiInterface == null) {
            return Result.fail("接口不存在");
        }
        updateArray(apiInterface);
        return Result.success(apiInterface);
    }

    /**
     * 分页查询
     *
     * @param apiInterface 实例对象
     * @param pageNo 页码
     * @param pageSize 每页数量
     * @return 数据列表
     */
    @OperateLog(title = "接口文档", businessType = BusinessType.LIST)
    @PreAuthorize("@auth.hasAuthority('system:interface:list')")
    @GetMapping("/list")
    public Result<IPage<ApiInterface>> list(
            ApiInterface apiInterface,
            @RequestParam(name = "pageNum", defaultValue = "1") Integer pageNo,
            @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize) {
        log.info(
                "分页查询apiInterface,检索参数apiInterface={},分页参数pageNo={},pageSize={}",
                apiInterface,
                pageNo,
                pageSize);

        // On any failure this logs and answers a fail Result.
        try {
            // Page numbers start at 1; with the defaults, pageNum 1 and pageSize 10 return the
            // first ten matches.
            Page<ApiInterface> page = PageDTO.of(pageNo, pageSize);
            IPage<ApiInterface> pageList = apiInterfaceService.selectListPage(page, apiInterface);
            log.info("返回查询结果:{}", pageList);
            return Result.success(pageList);
        } catch (Exception e) {
            log.error("分页查询异常", e);
            return Result.fail("分页查询异常");
        }
    }

    /**
     * 新增数据
     *
     * @param jsonObject 实体对象
     * @return Result
     */
    @OperateLog(title = "接口文档", businessType = BusinessType.INSERT)
    @PreAuthorize("@auth.hasAuthority('system:interface:add')")
    @PostMapping
    public Result add(@Validated @RequestBody JSONObject jsonObject) {
        ApiInterface apiInterface = getApiInterface(jsonObject);
        updateRequest(apiInterface);
        // The creator is the user name from the current JWT, and the time is server local time.
        apiInterface.setCreateBy(jwtService.getUserName());
        apiInterface.setCreateTime(LocalDateTime.now());
        return Result.success(apiInterfaceService.save(apiInterface));
    }

    /**
     * 编辑数据
     *
     * @param jsonObject 实体对象
     * @return Result
     */
    @OperateLog(title = "接口文档", businessType = BusinessType.UPDATE)
    @PreAuthorize("@auth.hasAuthority('system:interface:edit')")
    @PutMapping
    public Result edit(@Validated @RequestBody JSONObject jsonObject) {
        // getApiInterface has already serialised the arrays and set responseData. Only update
        // metadata is stamped here; creation fields come from the request body as bound.
        ApiInterface apiInterface = getApiInterface(jsonObject);
        apiInterface.setUpdateBy(jwtService.getUserName());
        apiInterface.setUpdateTime(LocalDateTime.now());
        // responseData is always "{}" or serialised object text at this point, so the parse gives
        // an object and the log line does not hit null.
        JSONObject object = JSONObject.parseObject(apiInterface.getResponseData());
        log.info(object.toString());
        return Result.success(apiInterfaceService.updateById(apiInterface));
    }

    /**
     * Builds the entity from raw request JSON. Example:
     * {"path":"/a","responseDataJson":{"code":0}} yields path "/a" and responseData "{"code":0}".
     * A missing or unparsable responseDataJson leaves obj null, so "{}" is stored instead.
     */
    private ApiInterface getApiInterface(JSONObject jsonObject) {
        JSONObject obj = null;
        try {
            obj = JSONObject.parseObject(jsonObject.getString("responseDataJson"));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // Both keys must be removed before the entity is bound on the next line, so a client-sent
        // responseData string never overrides the value derived from responseDataJson.
        jsonObject.remove("responseDataJson");
        jsonObject.remove("responseData");
        ApiInterface apiInterface = JSONObject.parseObject(jsonObject.toString(), ApiInterface.class);

        apiInterface.setResponseData(obj == null ? "{}" : obj.toString());
        updateRequest(apiInterface);
        return apiInterface;
    }

    /**
     * 删除数据
     *
     * @param ids 主键
     * @return Result
     */
    @OperateLog(title = "接口文档", businessType = BusinessType.DELETE)
    @PreAuthorize("@auth.hasAuthority('system:interface:remove')")
    @DeleteMapping("/{ids}")
    public Result remove(@PathVariable Long[] ids) {
        // Spring splits a path such as "/3,5" into the array {3, 5}, so several rows can go in one
        // call.
        return Result.success(apiInterfaceService.deleteByIds(ids));
    }

    /**
     * 导出数据
     *
     * @param response 响应
     * @param apiInterface 接口
     * @throws Exception 异常
     */
    @OperateLog(title = "接口文档", businessType = BusinessType.EXPORT)
    @PreAuthorize("@auth.hasAuthority('system:interface:export')")
    @PostMapping("/export")
    public void export(HttpServletResponse response, ApiInterface apiInterface) throws Exception {
        // Uses the same filters and newest-first order as getQueryWrapper, without paging, so
        // every matching row is exported.
        LambdaQueryWrapper<ApiInterface> query = getQueryWrapper(apiInterface);
        List<ApiInterface> list = apiInterfaceService.list(query);
        // 设置响应头
        response.setContentType(
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        // 文件名编码处理
        String fileName = URLEncoder.encode("接口文档", "UTF-8");
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
        // 写入Excel数据
        EasyExcel.write(response.getOutputStream(), ApiInterface.class)
                .sheet("接口文档")
                .doWrite(list);
    }

    /**
     * 同步到接口列表
     *
     * @param apiInterface 接口
     * @return Result
     */
    @OperateLog(title = "接口文档", businessType = BusinessType.SYNC)
    @PostMapping("sync")
    public Result sync(@RequestBody ApiInterface apiInterface) {
        // The apikey alone selects the project, and this endpoint has no @PreAuthorize check. An
        // unknown key, a blank path or a blank method is rejected before anything is written.
        Long projectId = apiProjectService.getProjectIdByApikey(apiInterface.getApikey());
        if (projectId == null) {
            return Result.fail("apikey对应的项目不存在");
        }
        // 如果没有接口路径和请求方式，忽略
        if (RequestUtil.isEmpty(apiInterface.getPath())
                || RequestUtil.isEmpty(apiInterface.getMethod())) {
            return Result.fail("接口路径或请求方式为空，忽略该接口");
        }

        // Rows from sync are marked with the fixed creator "api" rather than a JWT user.
        apiInterface.setCreateBy("api");
        apiInterface.setCreateTime(LocalDateTime.now());
        apiInterface.setProjectId(projectId);
        // 获取接口所在的模块ID
        Long moduleId = apiModuleService.getModuleId(apiInterface);
        apiInterface.setModuleId(moduleId);

        // Project, method and path together identify an interface. A match is reported as a
        // failure and left unchanged, so sync never updates an existing row.
        LambdaQueryWrapper<ApiInterface> query = new LambdaQueryWrapper<>();
        query.eq(ApiInterface::getProjectId, apiInterface.getProjectId());
        query.eq(ApiInterface::getMethod, apiInterface.getMethod());
        query.eq(ApiInterface::getPath, apiInterface.getPath());
        long count = apiInterfaceService.count(query);
        if (count > 0) {
            return Result.fail("该接口已存在，忽略不做处理");
        }
        apiInterfaceService.save(apiInterface);
        return Result.success();
    }

    /**
     * Filters by exact module id, substring interface name, substring path and exact method,
     * skipping any null or empty criterion. It then adds the create_time day range from params and
     * sorts newest first.
     */
    private LambdaQueryWrapper<ApiInterface> getQueryWrapper(ApiInterface apiInterface) {
        LambdaQueryWrapper<ApiInterface> query = new LambdaQueryWrapper<>();
        if (apiInterface.getModuleId() != null) {
            query.eq(ApiInterface::getModuleId, apiInterface.getModuleId());
        }
        if (StrUtil.isNotEmpty(apiInterface.getInterfaceName())) {
            query.like(ApiInterface::getInterfaceName, apiInterface.getInterfaceName());
        }
        if (StrUtil.isNotEmpty(apiInterface.getPath())) {
            query.like(ApiInterface::getPath, apiInterface.getPath());
        }

        if (StrUtil.isNotEmpty(apiInterface.getMethod())) {
            query.eq(ApiInterface::getMethod, apiInterface.getMethod());
        }

        QueryWrapperUtil.createTimeCondition(query, apiInterface.getParams());

        query.orderByDesc(BaseEntity::getCreateTime);
        return query;
    }

    /**
     * A stored string is overwritten only when its array has at least one element. A null or empty
     * array keeps whatever string was bound from the request. Example: requestParamArray
     * [{"name":"id"}] becomes requestParameter "[{"name":"id"}]".
     */
    private void updateRequest(ApiInterface apiInterface) {
        JSONArray paramArray = apiInterface.getRequestParamArray();
        if (paramArray != null && paramArray.size() > 0) {
            String param = JSONObject.toJSONString(paramArray);
            apiInterface.setRequestParameter(param);
        }

        JSONArray bodyArray = apiInterface.getRequestBodyArray();
        if (bodyArray != null && bodyArray.size() > 0) {
            String body = JSONObject.toJSONString(bodyArray);
            apiInterface.setRequestBody(body);
        }
    }

    /**
     * Reverses updateRequest for the detail view. Blank strings are skipped, and parse failures
     * are swallowed, leaving the field unset.
     */
    private void updateArray(ApiInterface apiInterface) {
        String parameter = apiInterface.getRequestParameter();
        if (parameter != null && parameter.trim().length() > 0) {
            try {
                JSONArray array = JSONArray.parseArray(parameter);
                // The placeholder [{}] (size 1, first object with 0 keys) is turned back into
                // null, so it reads as "no parameters" rather than one empty row.
                if (array.size() == 1 && array.getJSONObject(0).size() == 0) {
                    apiInterface.setRequestParamArray(null);
                } else {
                    apiInterface.setRequestParamArray(array);
                }
            } catch (Exception ignored) {
            }
        }

        String body = apiInterface.getRequestBody();
        if (body != null && body.trim().length() > 0) {
            try {
                JSONArray array = JSONArray.parseArray(body);
                if (array.size() == 1 && array.getJSONObject(0).size() == 0) {
                    apiInterface.setRequestBodyArray(null);
                } else {
                    apiInterface.setRequestBodyArray(array);
                }
            } catch (Exception ignored) {
            }
        }

        // The response object has no placeholder collapse, so "{}" comes back as an empty object,
        // not null.
        String responseData = apiInterface.getResponseData();
        if (responseData != null && responseData.trim().length() > 0) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(responseData);
                apiInterface.setResponseDataJson(jsonObject);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Constructor injection of the four collaborators; all are final and never reassigned.
     */
    public ApiInterfaceController(
            final ApiInterfaceService apiInterfaceService,
            final ApiProjectService apiProjectService,
            final ApiModuleService apiModuleService,
            final JwtService jwtService) {
        this.apiInterfaceService = apiInterfaceService;
        this.apiProjectService = apiProjectService;
        this.apiModuleService = apiModuleService;
        this.jwtService = jwtService;
    }
}
