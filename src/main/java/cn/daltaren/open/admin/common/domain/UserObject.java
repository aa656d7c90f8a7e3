/*
 * Contract for a user as this layer sees it: credentials and identity (name, id, department,
 * roles, admin flag) to read, and profile fields to set.
 */
package cn.daltaren.open.admin.common.domain;

import cn.daltaren.open.admin.system.domain.SysDept;
import cn.daltaren.open.admin.system.domain.SysRole;

import java.util.List;

public interface UserObject {

    String getPassword();

    String getUserName();

    SysDept getDept();

    Long getUserId();

    void setNickName(String nickName);

    void setPhoneNumber(String phoneNumber);

    void setEmail(String email);

    void setSex(String sex);

    void setAvatar(String avatar);

    boolean isAdmin();

    List<SysRole> getRoles();
}
