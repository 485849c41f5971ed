/*
 * Reads the optional url, html and title of the web browser destination from a Bundle into a
 * private map. Each getter casts its entry back to String. The class has no toBundle, so instances
 * come only from fromBundle.
 */
package com.braberen.xls.view.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * The arguments of the webBrowser destination: a url or an html text to show, and a title (null:
 * the page's own).
 */
public class WebBrowserFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private WebBrowserFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WebBrowserFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WebBrowserFragmentArgs result = new WebBrowserFragmentArgs();
    bundle.setClassLoader(WebBrowserFragmentArgs.class.getClassLoader());
    // Every key is stored, as null when it is absent, so each getter returns null instead of
    // failing when a caller left that argument out.
    result.arguments.put("url", bundle.containsKey("url") ? bundle.getString("url") : null);
    result.arguments.put("html", bundle.containsKey("html") ? bundle.getString("html") : null);
    result.arguments.put("title", bundle.containsKey("title") ? bundle.getString("title") : null);
    return result;
  }

  @Nullable
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @Nullable
  public String getHtml() {
    return (String) arguments.get("html");
  }

  @Nullable
  public String getTitle() {
    return (String) arguments.get("title");
  }
}
