/*
 * Creates one instance of each local mapper in its constructor and hands those same instances out
 * through its getters, so every caller of one factory shares them. No getter creates anything and
 * nothing in this class replaces the fields later, so each getter returns the same object on every
 * call.
 */
package com.zalnobex.museudodouro.data.local.mapper;

public class LocalMapperFactory {

  /**
   * One field per mapper; the plain mappers copy a single stored type, while the Item, Section and
   * Session Pojo variants assemble nested data models from bundled rows.
   */
  private UserLocalMapper mUserMapper;
  private UserPojoLocalMapper mUserPojoMapper;
  private DownloadLocalMapper mDownloadMapper;
  private SessionLocalMapper mSessionMapper;
  private SessionPojoLocalMapper mSessionPojoMapper;
  private ViewedItemLocalMapper mViewedItemMapper;
  private TourLocalMapper mTourMapper;
  private TourPojoLocalMapper mTourPojoMapper;
  private SectionLocalMapper mSectionMapper;
  private SectionPojoLocalMapper mSectionPojoMapper;
  private ItemLocalMapper mItemMapper;
  private ItemPojoLocalMapper mItemPojoMapper;
  private SlideshowImageLocalMapper mSlideshowImageMapper;
  private QuestionLocalMapper mQuestionMapper;
  private AnswerLocalMapper mAnswerMapper;

  /**
   * All fifteen mappers are built eagerly here, so no getter returns null; sharing is harmless for
   * the mappers in this package whose code keeps no fields, since each call works only on its
   * arguments.
   */
  public LocalMapperFactory() {
    this.mUserMapper = new UserLocalMapper();
    this.mUserPojoMapper = new UserPojoLocalMapper();
    this.mDownloadMapper = new DownloadLocalMapper();
    this.mSessionMapper = new SessionLocalMapper();
    this.mSessionPojoMapper = new SessionPojoLocalMapper();
    this.mViewedItemMapper = new ViewedItemLocalMapper();
    this.mTourMapper = new TourLocalMapper();
    this.mTourPojoMapper = new TourPojoLocalMapper();
    this.mSectionMapper = new SectionLocalMapper();
    this.mSectionPojoMapper = new SectionPojoLocalMapper();
    this.mItemMapper = new ItemLocalMapper();
    this.mItemPojoMapper = new ItemPojoLocalMapper();
    this.mSlideshowImageMapper = new SlideshowImageLocalMapper();
    this.mQuestionMapper = new QuestionLocalMapper();
    this.mAnswerMapper = new AnswerLocalMapper();
  }

  public UserLocalMapper getUserMapper() {
    return mUserMapper;
  }

  public UserPojoLocalMapper getUserPojoMapper() {
    return mUserPojoMapper;
  }

  public DownloadLocalMapper getDownloadMapper() {
    return mDownloadMapper;
  }

  public SessionLocalMapper getSessionMapper() {
    return mSessionMapper;
  }

  public SessionPojoLocalMapper getSessionPojoMapper() {
    return mSessionPojoMapper;
  }

  public ViewedItemLocalMapper getViewedItemMapper() {
    return mViewedItemMapper;
  }

  public TourLocalMapper getTourMapper() {
    return mTourMapper;
  }

  public TourPojoLocalMapper getTourPojoMapper() {
    return mTourPojoMapper;
  }

  public SectionLocalMapper getSectionMapper() {
    return mSectionMapper;
  }

  public SectionPojoLocalMapper getSectionPojoMapper() {
    return mSectionPojoMapper;
  }

  public ItemLocalMapper getItemMapper() {
    return mItemMapper;
  }

  /**
   * This mapper builds an ItemDM with its slideshow images, questions and answers filled in, while
   * the one from getItemMapper leaves those lists empty.
   */
  public ItemPojoLocalMapper getItemPojoMapper() {
    return mItemPojoMapper;
  }

  public SlideshowImageLocalMapper getSlideshowImageMapper() {
    return mSlideshowImageMapper;
  }

  public QuestionLocalMapper getQuestionMapper() {
    return mQuestionMapper;
  }

  public AnswerLocalMapper getAnswerMapper() {
    return mAnswerMapper;
  }
}
