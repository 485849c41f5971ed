package com.ralvanix.core.model.bean

/**
 * The logged-in user that UserSession holds; the app's own user class implements it.
 */
interface IUserInfo
