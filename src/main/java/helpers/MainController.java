package helpers;

/** The type of the activity's public controller field; nothing here calls into it. */
public class MainController {
}
