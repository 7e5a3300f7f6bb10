package app.config;

public class AppConfig {
    public static final String dataUrl
        = "https://content-server.example/app3_nostalgia/" + "db_aespa.json";
}
