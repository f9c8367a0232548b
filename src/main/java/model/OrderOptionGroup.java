package model;

import entity.PickupTimeGroup;

/**
 * Subclass of entity.PickupTimeGroup that adds nothing, so the group type can be named from this
 * package.
 */
public class OrderOptionGroup extends PickupTimeGroup {
}
