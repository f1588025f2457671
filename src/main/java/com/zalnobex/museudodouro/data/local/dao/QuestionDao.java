package com.zalnobex.museudodouro.data.local.dao;

import com.zalnobex.museudodouro.data.local.model.QuestionLM;

/**
 * Data access object for the question table.
 */
public abstract class QuestionDao implements BaseDao<QuestionLM> {

}
