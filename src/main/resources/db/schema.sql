-- Tables of open-admin; every statement leaves an existing table as it is.

create table if not exists sys_user (
    user_id       bigint       not null auto_increment comment '用户ID',
    dept_id       bigint       default null comment '部门ID',
    user_name     varchar(30)  not null comment '用户账号',
    nick_name     varchar(30)  not null default '' comment '用户昵称',
    email         varchar(50)  default '' comment '用户邮箱',
    phone_number  varchar(11)  default '' comment '手机号码',
    sex           char(1)      default '0' comment '用户性别（0男 1女 2未知）',
    avatar        varchar(100) default '' comment '头像地址',
    password      varchar(100) default '' comment '密码（BCrypt）',
    status        char(1)      default '0' comment '帐号状态（0正常 1停用）',
    login_ip      varchar(128) default '' comment '最后登录IP',
    login_date    datetime     default null comment '最后登录时间',
    remark        varchar(500) default null comment '备注',
    create_by     varchar(64)  default '' comment '创建者',
    create_time   datetime     default null comment '创建时间',
    update_by     varchar(64)  default '' comment '更新者',
    update_time   datetime     default null comment '更新时间',
    primary key (user_id),
    unique key uk_user_name (user_name)
) engine = InnoDB default charset = utf8mb4 comment = '用户信息表';

create table if not exists sys_role (
    role_id             bigint      not null auto_increment comment '角色ID',
    role_name           varchar(30) not null comment '角色名称',
    role_key            varchar(100) not null comment '角色权限字符串',
    menu_check_strictly tinyint(1)  default 1 comment '菜单树选择项是否关联显示',
    status              char(1)     not null default '0' comment '角色状态（0正常 1停用）',
    create_by           varchar(64) default '' comment '创建者',
    create_time         datetime    default null comment '创建时间',
    update_by           varchar(64) default '' comment '更新者',
    update_time         datetime    default null comment '更新时间',
    primary key (role_id)
) engine = InnoDB default charset = utf8mb4 comment = '角色信息表';

create table if not exists sys_user_role (
    user_id bigint not null comment '用户ID',
    role_id bigint not null comment '角色ID',
    primary key (user_id, role_id)
) engine = InnoDB default charset = utf8mb4 comment = '用户和角色关联表';

create table if not exists sys_menu (
    menu_id     bigint       not null auto_increment comment '菜单ID',
    menu_name   varchar(50)  not null comment '菜单名称',
    parent_id   bigint       default 0 comment '父菜单ID',
    order_num   int          default 0 comment '显示顺序',
    path        varchar(200) default '' comment '路由地址',
    component   varchar(255) default null comment '组件路径',
    is_frame    char(1)      default '1' comment '是否为外链（0是 1否）',
    menu_type   char(1)      default '' comment '菜单类型（M目录 C菜单 F按钮）',
    visible     char(1)      default '0' comment '菜单状态（0显示 1隐藏）',
    status      char(1)      default '0' comment '菜单状态（0正常 1停用）',
    perms       varchar(100) default null comment '权限标识',
    icon        varchar(100) default '#' comment '菜单图标',
    remark      varchar(500) default '' comment '备注',
    create_by   varchar(64)  default '' comment '创建者',
    create_time datetime     default null comment '创建时间',
    update_by   varchar(64)  default '' comment '更新者',
    update_time datetime     default null comment '更新时间',
    primary key (menu_id)
) engine = InnoDB default charset = utf8mb4 comment = '菜单权限表';

create table if not exists sys_role_menu (
    role_id bigint not null comment '角色ID',
    menu_id bigint not null comment '菜单ID',
    primary key (role_id, menu_id)
) engine = InnoDB default charset = utf8mb4 comment = '角色和菜单关联表';

create table if not exists sys_logininfor (
    info_id        bigint       not null auto_increment comment '访问ID',
    user_name      varchar(50)  default '' comment '用户账号',
    ipaddr         varchar(128) default '' comment '登录IP地址',
    login_location varchar(255) default '' comment '登录地点',
    browser        varchar(50)  default '' comment '浏览器类型',
    os             varchar(50)  default '' comment '操作系统',
    status         char(1)      default '0' comment '登录状态（0成功 1失败）',
    msg            varchar(255) default '' comment '提示消息',
    login_time     datetime     default null comment '访问时间',
    primary key (info_id)
) engine = InnoDB default charset = utf8mb4 comment = '系统访问记录';

create table if not exists sys_api_project (
    project_id   bigint       not null auto_increment comment '主键ID',
    project_name varchar(100) not null comment '项目名称',
    project_url  varchar(255) default '' comment '项目Base URL',
    apikey       varchar(64)  default '' comment '项目API KEY',
    status       char(1)      default '0' comment '状态',
    remark       varchar(500) default null comment '备注',
    create_by    varchar(64)  default '' comment '创建者',
    create_time  datetime     default null comment '创建时间',
    update_by    varchar(64)  default '' comment '更新者',
    update_time  datetime     default null comment '更新时间',
    primary key (project_id),
    key idx_apikey (apikey)
) engine = InnoDB default charset = utf8mb4 comment = 'API项目表';

create table if not exists sys_api_module (
    module_id   bigint       not null auto_increment comment '模块ID',
    project_id  bigint       not null comment '所属项目ID',
    parent_id   bigint       default 0 comment '父模块ID（0为项目根）',
    module_name varchar(100) not null comment '模块名称',
    order_num   int          default 0 comment '显示顺序',
    remark      varchar(500) default null comment '备注',
    create_by   varchar(64)  default '' comment '创建者',
    create_time datetime     default null comment '创建时间',
    update_by   varchar(64)  default '' comment '更新者',
    update_time datetime     default null comment '更新时间',
    primary key (module_id)
) engine = InnoDB default charset = utf8mb4 comment = 'API模块表';

create table if not exists sys_api_interface (
    interface_id      bigint       not null auto_increment comment '接口ID',
    project_id        bigint       not null comment '所属项目ID',
    module_id         bigint       default null comment '所属模块ID',
    interface_name    varchar(100) default '' comment '接口名称',
    method            varchar(10)  default '' comment '请求方法',
    path              varchar(255) default '' comment 'API路径',
    status            char(1)      default '0' comment '接口状态',
    request_header    text comment '请求头参数（JSON 数组）',
    request_parameter text comment '请求参数（JSON 数组）',
    request_body      text comment '请求体参数（JSON 数组）',
    response_data     text comment '响应数据示例（JSON）',
    remark            varchar(500) default null comment '备注',
    create_by         varchar(64)  default '' comment '创建者',
    create_time       datetime     default null comment '创建时间',
    update_by         varchar(64)  default '' comment '更新者',
    update_time       datetime     default null comment '更新时间',
    primary key (interface_id)
) engine = InnoDB default charset = utf8mb4 comment = 'API接口定义表';
