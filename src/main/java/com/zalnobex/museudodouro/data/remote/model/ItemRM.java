/*
 * Holds one point inside a room as it arrives from the server: ids, text and media strings for
 * plain, audio and sign-language variants, plus slideshow images and questions. The no-arg
 * constructor fills every string with "" and every list with an empty list. The full constructor
 * and the setters store whatever they are given, null included. DataRemoteMapper replaces null
 * strings with "", accepts a null questions list, but needs a non-null slideshow list.
 */
package com.zalnobex.museudodouro.data.remote.model;

import java.util.ArrayList;
import java.util.List;

public class ItemRM {
	
	private int id;
	/**
	 * This display number is separate from id; DataRemoteMapper copies both unchanged into ItemDM.
	 */
	private int number;
	private String listImage;
	private String socialNetworksMedia;
	private String title;
	/**
	 * Three description/media pairs follow (plain, audio, sign language), and DataRemoteMapper
	 * passes each pair to ItemDM with media first.
	 */
	private String languageDesc;
	private String media;
	private String languageDescAudio;
	private String mediaAudio;
	private String languageDescSignLanguage;
	private String mediaSignLanguage;
	/**
	 * DataRemoteMapper loops over this list without a null check; each entry's time is scaled by
	 * 1000 there.
	 */
	private List<SlideshowImageRM> slideshow;
	/**
	 * This list may be null; DataRemoteMapper treats null as having no questions.
	 */
	private List<QuestionRM> questions;
	
	/**
	 * Gson builds objects through this constructor, so fields absent from the JSON keep these
	 * defaults, while an explicit JSON null still overwrites them.
	 */
	public ItemRM() {
		this.id = 0;
		this.number = 0;
		this.listImage = "";
		this.socialNetworksMedia = "";
		this.title = "";
		this.languageDesc = "";
		this.media = "";
		this.languageDescAudio = "";
		this.mediaAudio = "";
		this.languageDescSignLanguage = "";
		this.mediaSignLanguage = "";
		this.slideshow = new ArrayList<>();
		this.questions = new ArrayList<>();
	}
	
	/**
	 * Arguments are stored as given with no null check; the two lists are kept by reference, so
	 * later changes made by the caller show up here.
	 */
	public ItemRM(int id,
	              int number,
	              String listImage,
	              String socialNetworksMedia,
	              String title,
	              String languageDesc,
	              String media,
	              String languageDescAudio,
	              String mediaAudio,
	              String languageDescSignLanguage,
	              String mediaSignLanguage,
	              List<SlideshowImageRM> slideshow,
	              List<QuestionRM> questions) {
		this.id = id;
		this.number = number;
		this.listImage = listImage;
		this.socialNetworksMedia = socialNetworksMedia;
		this.title = title;
		this.languageDesc = languageDesc;
		this.media = media;
		this.languageDescAudio = languageDescAudio;
		this.mediaAudio = mediaAudio;
		this.languageDescSignLanguage = languageDescSignLanguage;
		this.mediaSignLanguage = mediaSignLanguage;
		this.slideshow = slideshow;
		this.questions = questions;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getNumber() {
		return number;
	}
	
	public void setNumber(int number) {
		this.number = number;
	}
	
	public String getListImage() {
		return listImage;
	}
	
	public void setListImage(String listImage) {
		this.listImage = listImage;
	}
	
	public String getSocialNetworksMedia() {
		return socialNetworksMedia;
	}
	
	public void setSocialNetworksMedia(String socialNetworksMedia) {
		this.socialNetworksMedia = socialNetworksMedia;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getLanguageDesc() {
		return languageDesc;
	}
	
	public void setLanguageDesc(String languageDesc) {
		this.languageDesc = languageDesc;
	}
	
	public String getMedia() {
		return media;
	}
	
	public void setMedia(String media) {
		this.media = media;
	}
	
	public String getLanguageDescAudio() {
		return languageDescAudio;
	}
	
	public void setLanguageDescAudio(String languageDescAudio) {
		this.languageDescAudio = languageDescAudio;
	}
	
	public String getMediaAudio() {
		return mediaAudio;
	}
	
	public void setMediaAudio(String mediaAudio) {
		this.mediaAudio = mediaAudio;
	}
	
	public String getLanguageDescSignLanguage() {
		return languageDescSignLanguage;
	}
	
	public void setLanguageDescSignLanguage(String languageDescSignLanguage) {
		this.languageDescSignLanguage = languageDescSignLanguage;
	}
	
	public String getMediaSignLanguage() {
		return mediaSignLanguage;
	}
	
	public void setMediaSignLanguage(String mediaSignLanguage) {
		this.mediaSignLanguage = mediaSignLanguage;
	}
	
	/**
	 * Returns the live list, not a copy, so edits through it change this item.
	 */
	public List<SlideshowImageRM> getSlideshow() {
		return slideshow;
	}
	
	public void setSlideshow(List<SlideshowImageRM> slideshow) {
		this.slideshow = slideshow;
	}
	
	public List<QuestionRM> getQuestions() {
		return questions;
	}
	
	public void setQuestions(List<QuestionRM> questions) {
		this.questions = questions;
	}
}
