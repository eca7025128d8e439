/*
 * Gson model of one keyboard image, holding its file name, a code and a display name read from the
 * JSON keys of the same names. toString lists all three fields for debugging.
 */
package com.elterel.imagekeyboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImagesItem{

	@Expose
	@SerializedName("fileName")
	private String fileName;

	@Expose
	@SerializedName("code")
	private String code;

	@Expose
	@SerializedName("displayName")
	private String displayName;

	public ImagesItem() {
	}

	public ImagesItem(String fileName, String code, String displayName) {
		this.fileName = fileName;
		this.code = code;
		this.displayName = displayName;
	}

	public String getFileName(){
		return fileName;
	}

	public String getCode(){
		return code;
	}

	public String getDisplayName(){
		return displayName;
	}

	@Override
 	public String toString(){
		return 
			"ImagesItem{" + 
			"fileName = '" + fileName + '\'' + 
			",code = '" + code + '\'' + 
			",displayName = '" + displayName + '\'' + 
			"}";
		}
}
