/*
 * Holds one person's profile and login data in public fields, with getters and setters for some of
 * them, so code may use either the fields or the accessors.
 */
package com.sytevia.cup.bean;

/**
 * 个人信息实体
 */
public class UserInfo {
	public String nickname;
	/**
	 * Height is an int, so fractions are not kept, while weight keeps decimals.
	 */
	public int height;
	public float weight;
	/**
	 * -1 means not set.
	 */
	public int sex = -1;
	public String birthday;
	public String usageScene;
	public String phoneNumber;
	public String userToken;
	public String bakStr;
	public int bakInt;
	/**
	 * login_state has no accessor and is read and written only through the public field.
	 */
	public int login_state;
	public String errorMessage;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * The accessor names say "scenario" while the field is usageScene; both refer to the same
	 * value.
	 */
	public String getUsageScenario() {
		return usageScene;
	}

	public void setUsageScenario(String usageScene) {
		this.usageScene = usageScene;
	}

	/**
	 * phoneNumber and errorMessage have setters but no getters, so reads go through the public
	 * fields.
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
