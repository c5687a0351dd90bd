package app.autosign.listeners;

/**
 * The typed-signature screen, as its sticker view knows it (AddTextStickerListener casts it back).
 */
public interface AutoSignCallback {
}
