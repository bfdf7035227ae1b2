/*
 * Subclasses FileProvider with no added behaviour, so it works exactly as FileProvider.
 */
package com.brivaro.shortvideo.Utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
