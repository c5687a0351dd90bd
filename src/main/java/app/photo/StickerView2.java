package app.photo;

/** Tag of a sticker added to the paint screen (undo/redo tell stickers from other views by it). */
public class StickerView2 {
}
