/*
 * Adds reads to the shared operations, returning either all items or one item by id as ItemPojo
 * results.
 */
package com.zalnobex.museudodouro.data.local.dao;

import com.zalnobex.museudodouro.data.local.model.ItemLM;
import com.zalnobex.museudodouro.data.local.model.ItemPojo;

import java.util.List;

public abstract class ItemDao implements BaseDao<ItemLM> {

    public abstract List<ItemPojo> getItems();

    public abstract ItemPojo getItemById(int id);

}
