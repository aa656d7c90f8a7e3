package cn.daltaren.open.admin.common.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Node of a select tree: id, label and the child nodes; a leaf shows no children.
 */
public class TreeSelect implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 节点ID
     */
    private Long id;

    /**
     * 节点名称
     */
    private String label;

    /**
     * 子节点
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private List<TreeSelect> children = new ArrayList<>();

    public TreeSelect(Long id, String label) {
        this.id = id;
        this.label = label;
    }

    /**
     * Builds a tree from a flat list in its order: an item goes under the item whose id is its
     * parent id, and items whose parent is not in the list are the roots.
     */
    public static <T> List<TreeSelect> build(List<T> items, Function<T, Long> id, Function<T, Long> parentId, Function<T, String> label) {
        // LinkedHashMap keeps the input order. With a duplicate id, only the last node stays in
        // the map, but both items attach it, so that node appears twice.
        Map<Long, TreeSelect> nodes = new LinkedHashMap<>();
        for (T item : items) {
            nodes.put(id.apply(item), new TreeSelect(id.apply(item), label.apply(item)));
        }
        List<TreeSelect> roots = new ArrayList<>();
        for (T item : items) {
            // A null or unknown parent id makes the item a root. Children keep their order from
            // the list, so sort the list before calling.
            TreeSelect parent = nodes.get(parentId.apply(item));
            (parent == null ? roots : parent.getChildren()).add(nodes.get(id.apply(item)));
        }
        return roots;
    }

    public Long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<TreeSelect> getChildren() {
        return children;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setChildren(List<TreeSelect> children) {
        this.children = children;
    }
}
