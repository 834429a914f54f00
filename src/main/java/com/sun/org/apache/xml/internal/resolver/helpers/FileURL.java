package com.sun.org.apache.xml.internal.resolver.helpers;

import java.net.MalformedURLException;
import java.net.URL;

/**
 *
 * <p>Convert a filename to a URL.</p>
 *
 *
 */
public abstract class FileURL {
  protected FileURL() {}

  public static URL makeURL(String fileName)
    throws MalformedURLException {
    URL fileURL;

    if (fileName.startsWith("/")) { // the name starts at the root of the filesystem
      fileURL = new URL("file://" + fileName);
    } else {
      String userdir = System.getProperty("user.dir");
      // Backslashes become slashes, so a Windows working directory forms a URL path.
      userdir = userdir.replace('\\', '/');
      if (userdir.endsWith("/")) {
        fileURL = new URL("file:///" + userdir + fileName);
      } else {
        fileURL = new URL("file:///" + userdir + "/" + fileName);
      }
    }

    return fileURL;
  }
}
