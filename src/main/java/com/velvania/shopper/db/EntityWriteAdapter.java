/*
 * Base for writers of one entity type to a named table; insert returns a long, update an int, and
 * delete returns nothing.
 */
package com.velvania.shopper.db;

public abstract class EntityWriteAdapter<T> {

    private final String tableName;

    public EntityWriteAdapter(String tableName) {
        this.tableName = tableName;
    }

    public abstract void delete(T entity);

    public abstract long insert(T entity);

    public abstract int update(T entity);

}
