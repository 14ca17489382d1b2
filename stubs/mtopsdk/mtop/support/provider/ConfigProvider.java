// Stand-in for the mtop configuration provider: the app key and secret that requests are signed
// with, from the system properties "mtop.appKey" and "mtop.appSecret" (empty when unset).
package mtopsdk.mtop.support.provider;

public class ConfigProvider {
    public String getAppKey() {
        return System.getProperty("mtop.appKey", "");
    }

    public String getAppSecret() {
        return System.getProperty("mtop.appSecret", "");
    }
}
