/*
 * Maps one row of sys_api_interface through MyBatis-Plus. The stored fields are the id, the
 * project and module ids, the name, method, path, status and remark, plus the three request specs
 * and a response example kept as raw JSON text. Fields marked exist = false are a linked
 * ApiModule, parsed JSONArray and JSONObject views, and an apikey. MyBatis-Plus leaves these out
 * of generated SQL, so only code that handles the entity fills them. Nothing here keeps a text
 * column and its parsed twin in step, since each accessor reads or writes only its own field.
 */
package cn.daltaren.open.admin.system.domain;

import cn.daltaren.open.admin.common.domain.BaseEntity;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serial;
import java.io.Serializable;

/**
 * API接口定义表 Entity
 */
@TableName("sys_api_interface")

public class ApiInterface extends BaseEntity implements Serializable {

    /**
     * Fixed at 1L so serialized instances stay readable across builds; changing it makes Java
     * reject streams written with the old value.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 接口ID（主键自增）
     */
    @TableId(type = IdType.AUTO, value = "interface_id")
    private Long interfaceId;

    /**
     * 所属项目ID
     */
    @TableField(value = "project_id")
    private Long projectId;

    /**
     * 所属模块ID
     */
    @TableField(value = "module_id")
    private Long moduleId;

    /**
     * 接口名称
     */
    @TableField(value = "interface_name")
    private String interfaceName;

    /**
     * 请求方法
     */
    @TableField(value = "method")
    private String method;

    /**
     * API路径，例如 /user/info
     */
    @TableField(value = "path")
    private String path;

    /**
     * 接口状态
     */
    @TableField(value = "status")
    private String status;

    /**
     * 请求头参数（JSON 数组）
     */
    @TableField(value = "request_header")
    private String requestHeader;

    /**
     * 请求参数（JSON 数组）
     */
    @TableField(value = "request_parameter")
    private String requestParameter;

    /**
     * 请求体参数（JSON 数组）
     */
    @TableField(value = "request_body")
    private String requestBody;

    /**
     * 响应数据示例（JSON）
     */
    @TableField(value = "response_data")
    private String responseData;

    /**
     * 备注
     */
    @TableField(value = "remark")
    private String remark;

    /**
     * 所属模块
     */
    @TableField(exist = false)
    private ApiModule module;

    /**
     * 请求参数json
     */
    @TableField(exist = false)
    private JSONArray requestParamArray;

    /**
     * 请求体json
     */
    @TableField(exist = false)
    private JSONArray requestBodyArray;

    /**
     * 响应数据json
     */
    @TableField(exist = false)
    private JSONObject responseDataJson;

    /**
     * 秘钥
     */
    @TableField(exist = false)
    private String apikey;

    /**
     * Declared with IdType.AUTO, so the database generates this key on insert, and it is null on a
     * new entity until MyBatis-Plus fills it back.
     */
    public Long getInterfaceId() {
        return interfaceId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the header spec as stored text; unlike parameters and body, it has no parsed
     * JSONArray counterpart in this class.
     */
    public String getRequestHeader() {
        return requestHeader;
    }

    public String getRequestParameter() {
        return requestParameter;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getRemark() {
        return remark;
    }

    public ApiModule getModule() {
        return module;
    }

    /**
     * Not persisted and never derived from requestParameter here: it stays null until
     * setRequestParamArray is called, and a later setRequestParameter leaves it unchanged.
     */
    public JSONArray getRequestParamArray() {
        return requestParamArray;
    }

    public JSONArray getRequestBodyArray() {
        return requestBodyArray;
    }

    /**
     * Holds a parsed view of the response example that is independent of responseData, so both
     * must be set for them to agree.
     */
    public JSONObject getResponseDataJson() {
        return responseDataJson;
    }

    /**
     * The apikey here is exist = false, unlike the apikey column of ApiProject, so any value set
     * is dropped on save and absent after a database load.
     */
    public String getApikey() {
        return apikey;
    }

    public void setInterfaceId(Long interfaceId) {
        this.interfaceId = interfaceId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRequestHeader(String requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setRequestParameter(String requestParameter) {
        this.requestParameter = requestParameter;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Only the moduleId column is written; MyBatis-Plus ignores the attached ApiModule, so
     * changing the module object does not change moduleId.
     */
    public void setModule(ApiModule module) {
        this.module = module;
    }

    public void setRequestParamArray(JSONArray requestParamArray) {
        this.requestParamArray = requestParamArray;
    }

    public void setRequestBodyArray(JSONArray requestBodyArray) {
        this.requestBodyArray = requestBodyArray;
    }

    public void setResponseDataJson(JSONObject responseDataJson) {
        this.responseDataJson = responseDataJson;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }
}
