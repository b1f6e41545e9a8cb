/* Stand-in for TourGuide (no registry serves it): the other tip class the app names by its shrunk
   name `b` (new tourguide.tourguide.b().a(image).b(gravity)); it is just a ToolTip. */
package tourguide.tourguide;

public class b extends ToolTip {
}
