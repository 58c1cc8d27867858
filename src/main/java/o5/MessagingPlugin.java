package o5;

/** The messaging plugin. */
public final class MessagingPlugin {
}
