/*
 * Gives AnswerLM the shared BaseDao operations and adds no queries.
 */
package com.zalnobex.museudodouro.data.local.dao;

import com.zalnobex.museudodouro.data.local.model.AnswerLM;

public abstract class AnswerDao implements BaseDao<AnswerLM> {

}
