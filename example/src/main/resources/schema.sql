drop table if exists menu;
drop sequence if exists menu_seq;
create sequence menu_seq;
create table menu (
	id bigint primary key,
	parent_id bigint,
	name varchar(100) not null,
	url varchar(200)
);
