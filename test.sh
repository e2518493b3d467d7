#!/bin/sh
# The project's test command, run as root on Debian: installs and starts MariaDB if it is missing,
# creates the tests' database, user and table from the shipped schema, then builds and tests.
set -e
cd "$(dirname "$0")"
if [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS allaria;
	CREATE USER IF NOT EXISTS 'allaria'@'localhost' IDENTIFIED BY 'allaria';
	GRANT ALL ON allaria.* TO 'allaria'@'localhost';"
mariadb allaria < src/main/resources/schema.sql
mvn -B package
