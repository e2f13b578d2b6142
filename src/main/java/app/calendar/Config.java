package app.calendar;

/**
 * Settings handed to EncryptedPrefs' constructor; EncryptedPrefs reads none of them.
 */
public class Config {
}
