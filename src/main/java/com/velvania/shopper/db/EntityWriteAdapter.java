package com.velvania.shopper.db;

public abstract class EntityWriteAdapter<T> {

    private final String tableName;

    public EntityWriteAdapter(String tableName) {
        this.tableName = tableName;
    }

    public abstract void bind(T entity);

    public abstract long insertAndReturnId(T entity);

    public abstract int handle(T entity);

}
