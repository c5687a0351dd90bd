package app.pdf2;

/**
 * The PDF viewer's edit tools, by the name of their container; the name is also the key under
 * which a tool's colour is saved.
 */
public enum ToolContainerType {
    marker_container,
    under_line_container,
    in_line_container,
    user_initials,
    user_signature,
    add_x_container,
    add_v_container,
    add_text_container,
    add_date_container,
    add_image_container,
    add_stamp_container,
    add_shape_container,
    add_line_container,
    add_crop_container,
    free_draw_container
}
