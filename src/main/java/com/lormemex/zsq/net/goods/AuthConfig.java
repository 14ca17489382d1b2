package com.lormemex.zsq.net.goods;

/**
 * The share screen's name for the backend's copy templates: the same stored config as
 * CopyTextConfig (getType1 gives the templates the share dialogs offer).
 */
public class AuthConfig extends CopyTextConfig {
}
