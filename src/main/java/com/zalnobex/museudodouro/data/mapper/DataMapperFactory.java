package com.zalnobex.museudodouro.data.mapper;

/**
 * Factory for getting the Data Mappers.
 */
public class DataMapperFactory {

    /**
     * One instance of each mapper per factory. Every getter returns that same shared instance on
     * each call.
     */
    private UserDataMapper mUserMapper;
    private DownloadDataMapper mDownloadMapper;
    private SessionDataMapper mSessionMapper;
    private ViewedItemDataMapper mViewedItemMapper;
    private StatisticsDataMapper mStatisticsMapper;
    private LanguageDataMapper mLanguageMapper;
    private VersionDataMapper mVersionMapper;
    private TourDataMapper mTourMapper;
    private SectionDataMapper mSectionMapper;
    private ItemDataMapper mItemMapper;
    private SlideshowImageDataMapper mSlideshowImageMapper;
    private QuestionDataMapper mQuestionMapper;
    private AnswerDataMapper mAnswerMapper;

    /**
     * All thirteen mappers are built up front. Because of this, no getter ever returns null and
     * later calls need no lazy checks. Each new factory builds its own set.
     */
    public DataMapperFactory() {
        mUserMapper = new UserDataMapper();
        mDownloadMapper = new DownloadDataMapper();
        mSessionMapper = new SessionDataMapper();
        mViewedItemMapper = new ViewedItemDataMapper();
        mStatisticsMapper = new StatisticsDataMapper();
        mLanguageMapper = new LanguageDataMapper();
        mVersionMapper = new VersionDataMapper();
        mTourMapper = new TourDataMapper();
        mSectionMapper = new SectionDataMapper();
        mItemMapper = new ItemDataMapper();
        mSlideshowImageMapper = new SlideshowImageDataMapper();
        mQuestionMapper = new QuestionDataMapper();
        mAnswerMapper = new AnswerDataMapper();
    }

    /**
     * @return the user data mapper.
     */
    public UserDataMapper getUserMapper() {
        // Same instance on every call, not a fresh mapper.
        return mUserMapper;
    }

    /**
     * @return the download data mapper.
     */
    public DownloadDataMapper getDownloadMapper() {
        return mDownloadMapper;
    }

    /**
     * @return the session data mapper.
     */
    public SessionDataMapper getSessionMapper() {
        // As with every getter here, no copy is made.
        return mSessionMapper;
    }

    /**
     * @return the viewed item data mapper.
     */
    public ViewedItemDataMapper getViewedItemMapper() {
        return mViewedItemMapper;
    }

    /**
     * @return the statistics data mapper.
     */
    public StatisticsDataMapper getStatisticsMapper() {
        return mStatisticsMapper;
    }

    /**
     * @return the language data mapper.
     */
    public LanguageDataMapper getLanguageMapper() {
        return mLanguageMapper;
    }

    /**
     * @return the version data mapper.
     */
    public VersionDataMapper getVersionMapper() {
        return mVersionMapper;
    }

    /**
     * @return the tour data mapper.
     */
    public TourDataMapper getTourMapper() {
        return mTourMapper;
    }

    /**
     * @return the section data mapper.
     */
    public SectionDataMapper getSectionMapper() {
        return mSectionMapper;
    }

    /**
     * @return the item data mapper.
     */
    public ItemDataMapper getItemMapper() {
        return mItemMapper;
    }

    /**
     * @return the slideshow image data mapper.
     */
    public SlideshowImageDataMapper getSlideshowImageMapper() {
        return mSlideshowImageMapper;
    }

    /**
     * @return the question data mapper.
     */
    public QuestionDataMapper getQuestionMapper() {
        return mQuestionMapper;
    }

    /**
     * @return the answer data mapper.
     */
    public AnswerDataMapper getAnswerMapper() {
        return mAnswerMapper;
    }
}
