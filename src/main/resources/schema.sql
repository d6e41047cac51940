-- Security's database; runs again without harm: mariadb < src/main/resources/schema.sql
CREATE DATABASE IF NOT EXISTS security DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'security'@'localhost' IDENTIFIED BY 'security';
GRANT ALL PRIVILEGES ON security.* TO 'security'@'localhost';
USE security;

CREATE TABLE IF NOT EXISTS users (
	uuid VARCHAR(32) PRIMARY KEY,
	loginid VARCHAR(64) NOT NULL UNIQUE,
	password VARCHAR(32),
	locked CHAR(1) NOT NULL DEFAULT '0'
);
CREATE TABLE IF NOT EXISTS roles (
	uuid VARCHAR(32) PRIMARY KEY,
	rolename VARCHAR(100) NOT NULL
);
CREATE TABLE IF NOT EXISTS roleusers (
	roleid VARCHAR(32) NOT NULL,
	userid VARCHAR(32) NOT NULL,
	PRIMARY KEY (roleid, userid)
);
CREATE TABLE IF NOT EXISTS menus (
	menuid VARCHAR(32) PRIMARY KEY,
	parentid VARCHAR(32),
	url VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS pages (
	pageid VARCHAR(32) PRIMARY KEY,
	menuid VARCHAR(32)
);
-- type 'm': authid is a menuid; 'p': a pageid
CREATE TABLE IF NOT EXISTS roleauth (
	roleid VARCHAR(32) NOT NULL,
	authid VARCHAR(32) NOT NULL,
	type CHAR(1) NOT NULL,
	PRIMARY KEY (roleid, authid, type)
);
CREATE TABLE IF NOT EXISTS authurl (
	authid VARCHAR(32) NOT NULL,
	accurl VARCHAR(255) NOT NULL,
	type CHAR(1)
);
CREATE TABLE IF NOT EXISTS logs (
	uuid VARCHAR(32) PRIMARY KEY,
	ip VARCHAR(64),
	userid VARCHAR(64),
	otime DATETIME,
	aurl VARCHAR(255),
	pagename VARCHAR(100),
	type CHAR(1)
);
CREATE TABLE IF NOT EXISTS app_user (
	uuid VARCHAR(32) PRIMARY KEY,
	username VARCHAR(64) NOT NULL UNIQUE,
	password VARCHAR(64),
	nickname VARCHAR(64),
	part VARCHAR(32),
	email VARCHAR(100),
	sex VARCHAR(8),
	schoolid VARCHAR(32),
	schoolname VARCHAR(100),
	courseid VARCHAR(32),
	coursename VARCHAR(100),
	state VARCHAR(8),
	integral VARCHAR(16),
	vip VARCHAR(8),
	vipintegral VARCHAR(16),
	vipstate VARCHAR(8),
	vipendtime VARCHAR(32),
	realname VARCHAR(64),
	imgpath VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS app_section (
	uuid VARCHAR(32) PRIMARY KEY,
	sectionname VARCHAR(100) NOT NULL,
	courseid VARCHAR(32),
	coursename VARCHAR(100),
	schoolid VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS app_quiz (
	uuid VARCHAR(32) PRIMARY KEY,
	schoolid VARCHAR(32),
	schoolname VARCHAR(100),
	courseid VARCHAR(32),
	coursename VARCHAR(100),
	teacherid VARCHAR(32),
	teachername VARCHAR(64),
	sectionid VARCHAR(32),
	sectionname VARCHAR(100),
	content TEXT,
	answer TEXT,
	rightanswer VARCHAR(100),
	issingle INT,
	imgpath TEXT,
	imgstate INT,
	remarks TEXT,
	times INT,
	createtime DATETIME,
	level INT
);

-- the administrator; password admin123
INSERT IGNORE INTO users (uuid, loginid, password, locked)
	VALUES ('00000000000000000000000000000001', 'admin', MD5('admin123'), '0');
