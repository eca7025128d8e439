package com.elterel.imagekeyboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one tag of the keyboard configuration; name comes straight from the config JSON.
 */
public class TagsItem{

	@Expose
	@SerializedName("name")
	private String name;

	@Override
 	public String toString(){
		return 
			"TagsItem{" + 
			"name = '" + name + '\'' + 
			"}";
		}
}
