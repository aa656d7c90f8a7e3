/*
 * Serializable route node that buildMenus fills from a menu. It holds name, path, component, a
 * hidden flag and nested child routes, forming a tree.
 */
package cn.daltaren.open.admin.system.vo;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

/**
 * 路由配置信息
 */
public class RouterVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 路由名字
     */
    private String name;

    /**
     * 路由地址
     */
    private String path;

    /**
     * 是否隐藏路由
     */
    private boolean hidden;

    /**
     * 组件地址
     */
    private String component;

    /**
     * 子路由
     */
    private List<RouterVo> children;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * The getter is named getHidden rather than isHidden. Bean-based serializers such as Jackson
     * still read it as the property hidden.
     */
    public boolean getHidden() {
        return hidden;
    }

    public String getComponent() {
        return component;
    }

    public List<RouterVo> getChildren() {
        return children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    /**
     * buildMenus leaves this null for leaf routes, so readers must handle null as well as empty.
     */
    public void setChildren(List<RouterVo> children) {
        this.children = children;
    }
}
