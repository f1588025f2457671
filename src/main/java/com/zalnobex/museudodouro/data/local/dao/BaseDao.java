/*
 * Declares the insert, delete and update operations that each entity's data access class inherits.
 */
package com.zalnobex.museudodouro.data.local.dao;

import java.util.List;

public interface BaseDao<T> {
    long insertObject(T pObject);

    long[] insertObjects(List<T> pObjects);

    int deleteObject(T pObject);

    int deleteObjects(List<T> pObjects);

    int updateObject(T pObject);

    int updateObjects(List<T> pObjects);
}
