-- Seed data: the admin (user id 1) and a guest whose role holds only some permissions, and a
-- menu for every permission that a handler checks. insert ignore leaves existing rows as they are.

insert ignore into sys_user (user_id, user_name, nick_name, password, status, create_by, create_time) values
    (1, 'admin', '管理员', '$2a$10$juxfovIS.KRKqMnFAq7uC./ZDmFo3ALpLzZeEB7jkNOU2OIljO/KO', '0', 'admin', now()),
    (2, 'guest', '访客', '$2a$10$jULzIWaVzi.AkyitkIoMKO46Dh1RBKwzDn3VNiJ8eQqGAryNX8EC6', '0', 'admin', now());

insert ignore into sys_role (role_id, role_name, role_key, menu_check_strictly, status, create_by, create_time) values
    (1, '超级管理员', 'admin', 1, '0', 'admin', now()),
    (2, '访客', 'guest', 1, '0', 'admin', now());

insert ignore into sys_user_role (user_id, role_id) values (1, 1), (2, 2);

insert ignore into sys_menu (menu_id, menu_name, parent_id, order_num, path, component, menu_type, perms, create_by, create_time) values
    (1,    '系统管理', 0,   1, 'system',    null,                     'M', null,                         'admin', now()),
    (2,    '系统监控', 0,   2, 'monitor',   null,                     'M', null,                         'admin', now()),
    (100,  '接口项目', 1,   1, 'project',   'system/project/index',   'C', 'system:project:list',        'admin', now()),
    (101,  '接口文档', 1,   2, 'interface', 'system/interface/index', 'C', 'system:interface:list',      'admin', now()),
    (102,  '菜单管理', 1,   3, 'menu',      'system/menu/index',      'C', 'system:menu:list',           'admin', now()),
    (200,  '登录日志', 2,   1, 'logininfor','monitor/logininfor/index','C','system:logininfor:list',     'admin', now()),
    (201,  '服务监控', 2,   2, 'server',    'monitor/server/index',   'C', 'monitor:server:list',        'admin', now()),
    (1001, '项目查询', 100, 1, '', null, 'F', 'system:project:query',      'admin', now()),
    (1002, '项目新增', 100, 2, '', null, 'F', 'system:project:add',        'admin', now()),
    (1003, '项目修改', 100, 3, '', null, 'F', 'system:project:edit',       'admin', now()),
    (1004, '项目删除', 100, 4, '', null, 'F', 'system:project:remove',     'admin', now()),
    (1005, '项目导出', 100, 5, '', null, 'F', 'system:project:export',     'admin', now()),
    (1011, '接口查询', 101, 1, '', null, 'F', 'system:interface:query',    'admin', now()),
    (1012, '接口新增', 101, 2, '', null, 'F', 'system:interface:add',      'admin', now()),
    (1013, '接口修改', 101, 3, '', null, 'F', 'system:interface:edit',     'admin', now()),
    (1014, '接口删除', 101, 4, '', null, 'F', 'system:interface:remove',   'admin', now()),
    (1015, '接口导出', 101, 5, '', null, 'F', 'system:interface:export',   'admin', now()),
    (1021, '菜单查询', 102, 1, '', null, 'F', 'system:menu:query',         'admin', now()),
    (1022, '菜单新增', 102, 2, '', null, 'F', 'system:menu:add',           'admin', now()),
    (1023, '菜单修改', 102, 3, '', null, 'F', 'system:menu:edit',          'admin', now()),
    (1024, '菜单删除', 102, 4, '', null, 'F', 'system:menu:remove',        'admin', now()),
    (2001, '日志删除', 200, 1, '', null, 'F', 'system:logininfor:remove',  'admin', now()),
    (2002, '日志导出', 200, 2, '', null, 'F', 'monitor:logininfor:export', 'admin', now()),
    (2003, '日志清空', 200, 3, '', null, 'F', 'monitor:logininfor:remove', 'admin', now());

-- The guest may list and read projects, interfaces and menus and list the login log, nothing more.
insert ignore into sys_role_menu (role_id, menu_id) values
    (2, 1), (2, 100), (2, 1001), (2, 101), (2, 1011), (2, 102), (2, 1021), (2, 2), (2, 200);
