package components;

/** A part of the app's plumbing that others are built on. */
public class BaseComponent {
}
